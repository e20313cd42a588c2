/*
 * Runnable that, when run, calls execute on the target of the wrapped task runner.
 */
package app.instance.id;

public final class DeferredTaskRunner
  implements Runnable
{
  @Override
  public final void run()
  {
    runner.target.execute();
  }

  /**
   * The runner's target is read on each run call, not at construction.
   */
  public final TaskRunner runner;
  // Stored but not read by run()
  public final boolean flag;

  public DeferredTaskRunner(TaskRunner runner, boolean flag)
  {
    this.runner = runner;
    this.flag = flag;
  }
}
