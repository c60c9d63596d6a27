package me.garrotor.app.util.pool;

/**
 * {@code DefaultPooledObjectFactory} is an implementation of {@code PooledObjectFactory}
 * with empty lifecycle methods, so subclasses only need to implement {@code makeObject()}.
 */
public abstract class DefaultPooledObjectFactory<T> implements PooledObjectFactory<T> {

  @Override
  public void activateObject(T pooledObject) {}


  /**
   * Does nothing. Factories whose objects hold resources must release them here.
   */
  @Override
  public void destroyObject(T pooledObject) {}


  @Override
  public void passivateObject(T pooledObject) {}

}
