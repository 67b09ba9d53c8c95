package com.liulishuo.phoenix.ui.result;

// marker interface for the items shown in the report list
public interface ReportItem {}
