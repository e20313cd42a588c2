/*
 * Runnable that passes one event and its identity to the event processor's engine when run.
 */
package app.instance.id;

public final class ComponentEventTask
  implements Runnable
{
  @Override
  public final void run()
  {
    // Each run calls prepare on the engine first, then handle with the event and identity.
    processor.engine.prepare();
    processor.engine.handle(event, identity);
  }

  public final EventProcessor processor;
  public final EventData event;
  public final AppIdentity identity;

  public ComponentEventTask(EventProcessor processor, EventData event, AppIdentity identity)
  {
    this.processor = processor;
    this.event = event;
    this.identity = identity;
  }
}
