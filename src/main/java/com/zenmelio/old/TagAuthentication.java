/*
 * Declares an abstract class with no members or behaviour of its own.
 */
package com.zenmelio.old;

public abstract class TagAuthentication {


}
