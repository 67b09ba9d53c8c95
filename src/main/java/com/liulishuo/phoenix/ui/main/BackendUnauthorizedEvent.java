/*
 * Carries no data; MainActivity subscribes to it and returns the user to the login screen.
 */
package com.liulishuo.phoenix.ui.main;

public class BackendUnauthorizedEvent {
}
