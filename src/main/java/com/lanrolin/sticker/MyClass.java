/*
 * Declares an empty public class with no members.
 */
package com.lanrolin.sticker;

public class MyClass {
}
