/*
 * Identifier and token string pair, returned as a backend model.
 */
package com.liulishuo.phoenix.backend;

public class Token implements PhoenixBackendModel {
    public String id;
    public String token;
}
