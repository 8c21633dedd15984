/*
 * Empty generic base class that AppUtils.openDetail and the consumers cast to DetailIndexTask.
 */
package app.util;

public abstract class Holder<T> {
}
