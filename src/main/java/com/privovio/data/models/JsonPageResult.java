package com.privovio.data.models;

/**
 * A JsonResult holding one page of a list; total counts the items of all pages.
 */
public class JsonPageResult<T> extends JsonResult<T> {
  public int total;
}
