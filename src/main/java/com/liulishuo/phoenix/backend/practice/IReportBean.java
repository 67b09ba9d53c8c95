/*
 * Empty marker interface shared by ReportBean1 and RephrasingReportBean report types.
 */
package com.liulishuo.phoenix.backend.practice;

public interface IReportBean {
}
