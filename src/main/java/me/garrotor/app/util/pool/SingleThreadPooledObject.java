package me.garrotor.app.util.pool;

import java.util.ArrayDeque;

import timber.log.Timber;

/**
 * Object pool for use from one thread only, so it takes no locks. Borrowed objects are activated,
 * returned ones passivated and kept for the next borrow.
 */
public class SingleThreadPooledObject<T> {

    private final PooledObjectFactory<T> factory;
    private final ArrayDeque<T> idleObjects = new ArrayDeque<>();
    private int createdCount;
    private int borrowedCount;

    public SingleThreadPooledObject(PooledObjectFactory<T> factory) {
        this.factory = factory;
    }

    public T borrowObject() {
        T pooledObject = idleObjects.poll();
        if (pooledObject == null) {
            pooledObject = factory.makeObject();
            createdCount++;
        }
        factory.activateObject(pooledObject);
        borrowedCount++;
        return pooledObject;
    }

    public void returnObject(T pooledObject) {
        factory.passivateObject(pooledObject);
        idleObjects.push(pooledObject);
        borrowedCount--;
    }

    /**
     * Logs how many objects were created, how many are borrowed and how many wait in the pool.
     */
    public void profile() {
        Timber.d("Pool: created %d, borrowed %d, idle %d", createdCount, borrowedCount, idleObjects.size());
    }
}
