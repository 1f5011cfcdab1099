/*
 * Declares an abstract class with no members or behavior.
 */
package jp.co.ixvomex.analyze;

public abstract class AnalyzeConst {
}
