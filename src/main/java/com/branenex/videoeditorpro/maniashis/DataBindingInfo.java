/*
 * Declares an empty public class with no fields or methods.
 */
package com.branenex.videoeditorpro.maniashis;

public class DataBindingInfo {
}
