package app.instance.id;

/**
 * One event handed to an EventProcessor's engine.
 */
public final class EventData
{
}
