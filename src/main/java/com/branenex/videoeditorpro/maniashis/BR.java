/*
 * Data-binding variable id table, holding only the catch-all id zero.
 */
package com.branenex.videoeditorpro.maniashis;

public class BR {
  public static final int _all = 0;
}
