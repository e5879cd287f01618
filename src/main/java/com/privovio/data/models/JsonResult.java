package com.privovio.data.models;

/**
 * The backend's response envelope: a string code ("SUCCESS" or an error code such as E_U_...),
 * a message, the payload and optional error details.
 */
public class JsonResult<T> {
  public static final String CODE_SUCCESS = "SUCCESS";

  public String code;
  public String msg;
  public T data;
  public Object error;

  public boolean isSuccess() {
    return CODE_SUCCESS.equals(code);
  }

  public boolean isCodeEqual(String other) {
    return other != null && other.equals(code);
  }
}
