package app.instance.id;

/**
 * Holds the target that DeferredTaskRunner executes.
 */
public final class TaskRunner
{
  public final Target target;

  public TaskRunner(Target target)
  {
    this.target = target;
  }

  /**
   * One DeferredTaskRunner run executes this once, as TasksTest shows.
   */
  public interface Target
  {
    void execute();
  }
}
