/*
 * Declares an empty class with no fields or methods.
 */
package com.daltazo.trigometricslite;

public class SaveImageView {
}
