package com.liulishuo.phoenix.lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Choice answers are compared as md5 of the option id's decimal text. */
public class StringUtilsTest {

    @Test
    public void md5HexIsThe32LowerHexDigitsOfTheDecimalText() {
        // the 9th byte is 0x0d: a byte below 0x10 must keep its leading zero
        assertEquals("c4ca4238a0b923820dcc509a6f75849b", StringUtils.md5Hex(1));
        assertEquals("6bb61e3b7bce0931da574d19d1d82c88", StringUtils.md5Hex(-1));
    }
}
