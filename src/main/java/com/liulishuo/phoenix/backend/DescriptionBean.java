/*
 * Description text plus an audio reference, both plain strings.
 */
package com.liulishuo.phoenix.backend;

public class DescriptionBean {
    public String text;
    public String audio;
}
