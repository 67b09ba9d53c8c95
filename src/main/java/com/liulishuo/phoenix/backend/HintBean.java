/*
 * Hint text, an audio reference and a countdown held as long.
 */
package com.liulishuo.phoenix.backend;

public class HintBean {
    public String text;
    public String audio;
    public long countdown;
}
