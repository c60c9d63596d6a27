package me.garrotor.app.util.pool;

/**
 * {@code PooledObjectFactory} is responsible for creating, destroying, passivating
 * and activating objects into pools.
 */
public interface PooledObjectFactory<T> {

  /**
   * Activates object.
   */
  void activateObject(T pooledObject);


  /**
   * Creates object.
   */
  T makeObject();


  /**
   * Destroys object.
   */
  void destroyObject(T pooledObject);


  /**
   * Passivates object.
   */
  void passivateObject(T pooledObject);

}
