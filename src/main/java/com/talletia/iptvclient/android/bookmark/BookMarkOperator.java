/*
 * Sends bookmark add and delete requests to SDKBookMarkMgr as string-keyed parameter maps. Each
 * call builds a fresh HashMap and a new listener that holds this operator, and that listener logs
 * the outcome under tag once the manager reports back. An add request always carries the fixed
 * terminalflag, limitaction and isshared values along with the caller's four strings, while a
 * delete request carries only the three strings the caller supplies.
 */
package com.talletia.iptvclient.android.bookmark;

import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.ArrayList;
import java.util.HashMap;

public class BookMarkOperator {

    /**
     * Public because both result listeners read it as their log tag.
     */
    public String tag = "BookMarkOperation";
    private String isshared = "0";// 是否共享
    private String terminalflag = "2";// 终端标识
    private String defaultType = "2";// 书签默认类型
    private String limitaction = "1";
    private ArrayList<VoD> videoList = new ArrayList<VoD>();
    private SDKBookMarkMgr bookMarkMgr = null;

    public BookMarkOperator() {
        bookMarkMgr = new SDKBookMarkMgr();
    }

    /**
     * @Title: addBookMark
     * @param programcode
     *            节目代码
     * @param breakpoint
     *            断点
     * @param columnCode
     *            栏目代码
     * @param bookmarkType
     *            书签类型
     */
    public void addBookMark(String programcode, String breakpoint, String columnCode, String bookmarkType) {
        // Null arguments are stored as null map values, which HashMap allows.
        HashMap<String, String> addBookMark = new HashMap<String, String>();
        addBookMark.put("contentcode", programcode);
        addBookMark.put("breakpoint", breakpoint);
        addBookMark.put("columncode", columnCode);
        addBookMark.put("bookmarktype", bookmarkType);
        addBookMark.put("terminalflag", terminalflag);
        addBookMark.put("limitaction", limitaction);
        addBookMark.put("isshared", isshared);
        // The result arrives later through AddBookMarkListener, which only logs it, so nothing
        // reaches the caller of this method.
        bookMarkMgr.doAddBookMark(addBookMark, new AddBookMarkListener(BookMarkOperator.this));
    }

    /**
     * @Title: delBookMark
     * @param programcodes
     *            节目代码
     * @param columncodes
     *            栏目代码
     * @param bookmarktypes
     *            书签类型
     */
    public void delBookMark(String programcodes, String columncodes, String bookmarktypes) {
        HashMap<String, String> delBookMark = new HashMap<String, String>();
        // The delete keys are plural, unlike the singular keys the add request uses.
        delBookMark.put("contentcodes", programcodes);
        delBookMark.put("columncodes", columncodes);
        delBookMark.put("bookmarktypes", bookmarktypes);
        bookMarkMgr.doDelBookMark(delBookMark, new DelBookMarkListener(BookMarkOperator.this));
    }
}
