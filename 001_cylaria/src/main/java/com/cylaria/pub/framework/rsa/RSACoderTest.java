/*
 * Declares a class that has no fields or methods.
 */
package com.cylaria.pub.framework.rsa;

public class RSACoderTest {
}
