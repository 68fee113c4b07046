/*
 * Arithmetic helpers that build integer error codes, plus predicates that classify a code.
 * isRecoverableError combines the common, network and general tests, and every comparison goes
 * through codesEqual, which logs both values.
 */
package com.talletia.androidsdk.util;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;

public class ErrorCodes {
	public static int add(int iValue, int iWeight) {
		return iValue + iWeight;
	}

	/**
	 * The result is iValue + iSec*1000 + iValue1, e.g. buildCode(5, 113, 10) = 5 + 113000 + 10 =
	 * 113015; int arithmetic wraps silently on overflow.
	 */
	public static int buildCode(int iValue, int iSec, int iValue1) {
		int iTemp = iSec * 1000;
		return add(iValue, iTemp) + iValue1;
	}

	public static int getCode(int iValue, int iWeight) {
		return add(iValue, iWeight);
	}

	public static int getErrorCode(int iValue, int iWeight) {
		return add(iValue, iWeight);
	}

	public static int makeErrorCode(int iValue, int iSec, int iValue1) {
		return buildCode(iValue, iSec, iValue1);
	}

    /**
	 * 返回客户端定义错误是否为网络错误
	 * 
	 * @param iErrorCode
	 *            客户端错误代码
	 * @return 错误代码是否为网络错误
	 */
	public static boolean isNetworkError(int iErrorCode) {
        // Matches exactly three fixed codes, so any other value, including zero, is not a network
        // error.
        boolean bisNetWorkErrorCode = codesEqual(110008, iErrorCode) ||codesEqual(113010, iErrorCode)
                || codesEqual(116013, iErrorCode);
        Logger.debug("ErrCode", "bisNetWorkErrorCode=" + bisNetWorkErrorCode);
        return bisNetWorkErrorCode;
	}

	public static boolean isGeneralError(int iErrorCode) {
		// add(0, 99) is simply 99, so only code 99 counts as general.
		return codesEqual(add(0, 99), iErrorCode);
	}

	/**
	 * 返回客户端定义错误是否为通用错误
	 * 
	 * @param iErrorCode
	 */
	public static boolean isCommonError(int iErrorCode) {
        Logger.debug("ErrCode", "iErrorCode=" + iErrorCode);
        // Only code 10 matches; the variable holds the common-error result.
        boolean bisNetWorkErrorCode = codesEqual(add(0, 10), iErrorCode);

        Logger.debug("ErrCode", "bisNetWorkErrorCode=" + bisNetWorkErrorCode);
        return bisNetWorkErrorCode;
	}

	public static boolean isRecoverableError(int iErrorCode) {
        Logger.debug("ErrCode", "iErrorCode=" + iErrorCode);
        // Checks run left to right and stop at the first match, so later checks and their logging
        // are skipped.
        boolean bisNetWorkErrorCode = isCommonError(iErrorCode) || isNetworkError(iErrorCode) || isGeneralError(iErrorCode);

        Logger.debug("ErrCode", "bisNetWorkErrorCode=" + bisNetWorkErrorCode);
        return bisNetWorkErrorCode;
	}

    /**
     * 检查两个错误代码是否相等
     *
     * @param iErrorCode1 错误代码1
     * @param iErrorCode2 错误代码2
     */
	public static boolean codesEqual(int iErrorCode1, int iErrorCode2) {

        Logger.debug("ErrCode", "iErrorCode1=" + iErrorCode1 + ", iErrorCode2=" + iErrorCode2);

        String strErrorCode1 = String.valueOf(iErrorCode1);
        String strErrorCode2 = String.valueOf(iErrorCode2);

        // Both strings come from String.valueOf on ints, so this returns the same as iErrorCode1
        // == iErrorCode2.
        return TextUtils.equals(strErrorCode1, strErrorCode2);
	}
}
