/*
 * Marker interface with no methods that groups the backend request and response models.
 */
package com.liulishuo.phoenix.backend;

public interface PhoenixBackendModel {
}
