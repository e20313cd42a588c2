package app.instance.id;

/**
 * Names the app that a lookup or an event is for; the host and the engine tell identities apart.
 */
public final class AppIdentity
{
}
