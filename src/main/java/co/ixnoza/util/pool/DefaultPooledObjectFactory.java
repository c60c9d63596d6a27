/*
 * Base factory with no-op activate, destroy and passivate hooks, so subclasses supply only
 * makeObject.
 */
package co.ixnoza.util.pool;

public abstract class DefaultPooledObjectFactory<T> implements PooledObjectFactory<T> {

    @Override
    public void activateObject(final T p) {}

    @Override
    public void destroyObject(final T p) {}

    @Override
    public void passivateObject(final T p) {}
}
