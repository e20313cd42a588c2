package app.instance.id;

/**
 * Holds the engine that ComponentEventTask prepares and hands events to.
 */
public final class EventProcessor
{
  public final Engine engine;

  public EventProcessor(Engine engine)
  {
    this.engine = engine;
  }

  /**
   * ComponentEventTask calls prepare before handle, as TasksTest checks.
   */
  public interface Engine
  {
    void prepare();

    void handle(EventData event, AppIdentity identity);
  }
}
