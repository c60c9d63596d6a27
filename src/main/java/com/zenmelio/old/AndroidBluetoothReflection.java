/*
 * Reaches the Android Bluetooth adapter, device and socket classes through reflection only, so the
 * code compiles without those classes present. Every public method looks up a public method on the
 * runtime class of the object it is given, then invokes it through one of four private helpers
 * that unwrap InvocationTargetException and decide which exceptions pass through unchanged. The
 * adapter from getBluetoothAdapter feeds getRemoteDevice, whose device feeds
 * createBluetoothSocket, whose socket is then connected, read, written and closed. No state is
 * kept between calls.
 */
package com.zenmelio.old;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Encapsulation that uses reflection to reach the Android Bluetooth
 * classes. Missing methods are reported as RuntimeExceptions.
 * */
public class AndroidBluetoothReflection {

  /**
   * Compared against the integer returned by getBondState in isBonded.
   */
  private static final int BOND_BONDED = 12;

  /**
   * @return the result of BluetoothAdapter.getDefaultAdapter(), or null if
   *         the BluetoothAdapter class is not available.
   */
  public static Object getBluetoothAdapter() {
    // Only this method checks that the Bluetooth class exists, returning null when it does not;
    // the other methods instead throw RuntimeException when a looked-up method is missing.
    Class c = null;
    try {
      c = Class.forName("android.bluetooth.BluetoothAdapter");
    } catch (ClassNotFoundException e) {
      return null;
    }
    Method m = AndroidBluetoothReflection.getMethod(c, "getDefaultAdapter");
    // Method.invoke ignores the receiver for a static method, so the helper passes null.
    return AndroidBluetoothReflection.invokeStaticMethod(m);
  }

  /**
   * @return boolean wrapping the BluetoothAdapter.isEnabled() call.
   */
  public static boolean isBluetoothEnabled(Object adapter) {
    // getMethod searches public methods, including inherited ones, on the argument's runtime
    // class; a missing or non-public method surfaces as a RuntimeException wrapping
    // NoSuchMethodException.
    Method m = AndroidBluetoothReflection.getMethod(adapter.getClass(), "isEnabled");
    Boolean b = (Boolean) AndroidBluetoothReflection.invokeMethod(m, adapter);
    return b;
  }

  /**
   * @return boolean wrapping the BluetoothAdapter.checkBluetoothAddress() call.
   */
  public static boolean checkBluetoothAddress(Object adapter, String addr) {
    // The parameter array must match the target signature exactly, here one String, or the lookup
    // fails.
    Method m = AndroidBluetoothReflection.getMethod(adapter.getClass(), "checkBluetoothAddress", 
        new Class[] { String.class });
    Boolean b = (Boolean)AndroidBluetoothReflection.invokeMethod(m, adapter, addr);
    return b;
  }

  /**
   * @return boolean true if device is bonded.
   */
  public static boolean isBonded(Object device) {
    Method m = AndroidBluetoothReflection.getMethod(device.getClass(), "getBondState");
    Integer b = (Integer) AndroidBluetoothReflection.invokeMethod(m, device);
    // A bond state of 12 returns true; any other value returns false.
    return (b.intValue() == BOND_BONDED);
  }

  /**
   * @return the BluetoothDevice object returned by getRemoteDevice().
   * @throws IllegalArgumentException 
   */
  public static Object getRemoteDevice(Object adapter, String addr) throws IllegalArgumentException {
    Method m = AndroidBluetoothReflection.getMethod(adapter.getClass(), "getRemoteDevice", 
        new Class[] { String.class });
    // The dedicated helper lets an IllegalArgumentException thrown inside getRemoteDevice reach
    // the caller unwrapped rather than inside a RuntimeException.
    return AndroidBluetoothReflection.invokeMethodThrowsIllegalArgumentException(
        m, adapter, addr);
  }

  /**
   * @return the BluetoothSocket object returned by createRfcommSocket().
   * @throws IOException
   */
  public static Object createBluetoothSocket(Object device) throws IOException {
    Method m = AndroidBluetoothReflection.getMethod(device.getClass(), 
        "createRfcommSocket", new Class[] { Integer.TYPE });
    // The lookup above uses Integer.TYPE so it matches a primitive int parameter; invoke unboxes
    // the boxed 1 into that parameter.
    int SDP_PROTOCOL = 1;
    return AndroidBluetoothReflection.invokeMethodThrowsIOException(
        m, device, SDP_PROTOCOL);
  }

  public static void connectToBluetoothSocket(Object socket) throws IOException {
    Method m = AndroidBluetoothReflection.getMethod(socket.getClass(), "connect");
    // An IOException raised by connect is rethrown unchanged to the caller.
    AndroidBluetoothReflection.invokeMethodThrowsIOException(m, socket);
  }

  public static InputStream getInputStream(Object socket) throws IOException {
    Method m = AndroidBluetoothReflection.getMethod(socket.getClass(), "getInputStream");
    return (InputStream)AndroidBluetoothReflection.invokeMethodThrowsIOException(m, socket);
  }

  public static OutputStream getOutputStream(Object socket) throws IOException {
    Method m = AndroidBluetoothReflection.getMethod(socket.getClass(), "getOutputStream");
    return (OutputStream)AndroidBluetoothReflection.invokeMethodThrowsIOException(m, socket);
  }

  public static void closeBluetoothSocket(Object socket) throws IOException {
    Method m = AndroidBluetoothReflection.getMethod(socket.getClass(), "close");
    // Like the other socket calls, close runs through the IOException helper, so I/O failures keep
    // their checked type.
    AndroidBluetoothReflection.invokeMethodThrowsIOException(m, socket);
  }

  /**
   * Converts the checked NoSuchMethodException into a RuntimeException, which is how missing
   * methods are reported throughout the class.
   */
  private static Method getMethod(Class c, String methodName) {
    try {
    return c.getMethod(methodName);
    } catch (java.lang.NoSuchMethodException e) { throw new RuntimeException(e); }
  }

  private static Method getMethod(Class c, String methodName, Class[] paramTypes) {
    try {
      return c.getMethod(methodName, paramTypes);
      } catch (java.lang.NoSuchMethodException e) { throw new RuntimeException(e); }
  }

  private static Object invokeStaticMethod(Method m) {
    try {
      return m.invoke(null);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      // The cause is the exception the target method itself threw; it is printed, then rethrown as
      // is if unchecked, else wrapped.
      Throwable t = e.getCause();
      t.printStackTrace();
      if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      else {
        throw new RuntimeException(t);
      }
    }
  }

  private static Object invokeMethod(Method m, Object obj, Object ... params) {
    try {

      return m.invoke(obj, params);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      Throwable t = e.getCause();
      t.printStackTrace();
      if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      else {
        throw new RuntimeException(t);
      }
    }
  }

  private static Object invokeMethodThrowsIllegalArgumentException(Method m, Object obj, Object ... params) throws IllegalArgumentException {
    try {
      return m.invoke(obj, params);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      Throwable t = e.getCause();
      t.printStackTrace();
      // The IllegalArgumentException check must come before the general RuntimeException branch,
      // since IllegalArgumentException is a RuntimeException; either branch rethrows the same
      // object.
      if (t instanceof IllegalArgumentException) {
        throw (IllegalArgumentException)t;
      }
      else if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      else {
        // Unlike invokeMethod, this wraps the InvocationTargetException itself, not its cause.
        throw new RuntimeException(e);
      }
    }
  }

  private static Object invokeMethodThrowsIOException(Method m, Object obj, Object ... params) throws IOException {
    try {
      return m.invoke(obj, params);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      Throwable t = e.getCause();
      t.printStackTrace();
      // Checked IOException causes pass through with their own type; other checked causes end up
      // wrapped in a RuntimeException below.
      if (t instanceof IOException) {
        throw (IOException)t;
      }
      else if (t instanceof RuntimeException) {
        throw (RuntimeException)t;
      }
      else {
        throw new RuntimeException(e);
      }
    }
  }
}
