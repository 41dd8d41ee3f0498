/*
 * Declares an empty final class with no fields or methods.
 */
package com.mivibex.qianziwen;

public final class ReservedHolder {

}
