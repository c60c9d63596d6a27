/*
 * Contract for creating pooled objects and for handling their activation, passivation and
 * destruction.
 */
package co.ixnoza.util.pool;

public interface PooledObjectFactory<T> {

    void activateObject(final T p);

    void destroyObject(final T p);

    T makeObject();

    void passivateObject(final T p);
}
