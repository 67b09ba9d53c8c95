/*
 * Lombok-accessed bean holding a single integer pronunciation score.
 */
package com.liulishuo.phoenix.backend.practice;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ScoresBean {
    private int pronunciation;
}
