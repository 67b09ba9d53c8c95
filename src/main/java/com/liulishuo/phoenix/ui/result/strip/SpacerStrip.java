/*
 * Report item with no data; only its type sets it apart.
 */
package com.liulishuo.phoenix.ui.result.strip;

import com.liulishuo.phoenix.ui.result.ReportItem;

public class SpacerStrip implements ReportItem {}
