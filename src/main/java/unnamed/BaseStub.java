/*
 * Empty package-private abstract class with no members or behaviour of its own.
 */
package unnamed;

abstract class BaseStub  {
}
