package com.talletia.iptvclient.android.vod;

/**
 * Parameters for one getserieschild query. Flag fields are sent as the strings "1" or "0".
 */
public class SeriesChildListReq
{
    /**
     * The defaults are page "1" and 15 items per page. SeriesChildListByPage also turns a page
     * size of 0 into 15 and an empty page number into "1".
     */
    private String mstrPageNo = "1"; // 起始页
    private int miNumperPage = 15; // 条件默认15条
    /**
     * The column and series codes are set only by the constructor or their setters. Nothing here
     * checks them for null.
     */
    private String mstrColumnCode;
    private String mstrSeriesProgramCode;
    /**
     * Media services has no default and is sent as null until set.
     */
    private String mstrMediaServices;
    /**
     * Each flag below starts as null and becomes "1" or "0" only once its setter runs. The
     * matching getter returns null until then.
     */
    private String mstrIsFilterRatingId; // 1:是，0：否
    private String mstrIsQueryStarRating; // 1:是，0：否
    private String mstrIsCheckFavorite; // 1:是，0：否
    private String mstrIsCheck3SFavorite;// 1:是，0：否
    private String mstrIsCheckLock;// 1:是，0：否
    private String mstrIsPurchase;// 1:是，0：否
    private String mstrIsCheckBookMark;// 1:是，0：否
    private String mstrIsCheck3SBookMark;// 1:是，0：否

    /**
     * 函数说明 连续剧切集列表请求参数构造函数
     * 
     * @param strColumnCode 栏目编码
     * @param strSeriesProgramCode 连续剧编码
     */
    public SeriesChildListReq(String strColumnCode, String strSeriesProgramCode)
    {
        this.mstrColumnCode = strColumnCode;
        this.mstrSeriesProgramCode = strSeriesProgramCode;
    }

    /**
     * 获取 页数，默认为1
     * 
     * @return 起始页
     */
    public String getPageNo()
    {
        return mstrPageNo;
    }

    /**
     * 设置页数
     * 
     * @param mstrPageNo 设置分页的第几页，默认为1
     * @return 无
     */
    public void setPageNo(String mstrPageNo)
    {
        // The page number is stored as given, with no check that it is numeric or positive.
        this.mstrPageNo = mstrPageNo;
    }

    /**
     * 获取 每页显示结果条数
     * 
     * @return 每页显示结果条数
     */
    public int getNumperPage()
    {
        return miNumperPage;
    }

    /**
     * 设置 每页显示结果条数
     * 
     * @param miNumperPage 每页显示结果条数
     */
    public void setNumperPage(int miNumperPage)
    {
        // Any int is accepted. 0 later means the default 15; any other value is sent as it is.
        this.miNumperPage = miNumperPage;
    }

    /**
     * 获取 栏目编码
     * 
     * @return 栏目编码
     */
    public String getColumnCode()
    {
        return mstrColumnCode;
    }

    /**
     * 设置栏目编码
     * 
     * @param mstrColumnCode 栏目编码
     * @return 无
     */
    public void setColumnCode(String mstrColumnCode)
    {
        this.mstrColumnCode = mstrColumnCode;
    }

    /**
     * 获取连续剧编码
     * 
     * @return 连续剧编码
     */
    public String getSeriesProgramCode()
    {
        return mstrSeriesProgramCode;
    }

    /**
     * 设置 连续剧编码
     * 
     * @param mstrSeriesProgramCode 连续剧编码
     */
    public void setSeriesProgramCode(String mstrSeriesProgramCode)
    {
        this.mstrSeriesProgramCode = mstrSeriesProgramCode;
    }

    /**
     * 获取 业务类型
     * 
     * @return 返回业务类型
     */
    public String getMediaServices()
    {
        // Returns null until setMediaServices is called.
        return mstrMediaServices;
    }

    /**
     * 设置 业务类型
     * 
     * @param mstrMediaServices 设置业务类型
     * @return 无
     */
    public void setMediaServices(String mstrMediaServices)
    {
        this.mstrMediaServices = mstrMediaServices;
    }

    /**
     * 获取是否过滤分级，"1"：是，"0"：否
     * 
     * @return 是否过滤分级
     */
    public String getIsFilterRatingId()
    {
        // Returns null if setIsFilterRatingId was never called.
        return mstrIsFilterRatingId;
    }

    /**
     * 设置是否过滤分级，true：是，false：否
     * 
     * @param isFilterRatingId true：是，false：否
     * @return 无
     */
    public void setIsFilterRatingId(boolean isFilterRatingId)
    {
        // true becomes "1" and false becomes "0". Every flag setter in this class uses the same
        // mapping.
        if (isFilterRatingId) {
            mstrIsFilterRatingId = "1";
        } else {
            mstrIsFilterRatingId = "0";
        }
    }

    /**
     * 获取是否查询详细星级信息，"1"：是，"0"：否
     * 
     * @return 是否查询详细星级信息
     */
    public String getIsQueryStarRating()
    {
        return mstrIsQueryStarRating;
    }

    /**
     * 设置 是否查询详细星级信息，true：是，false：否
     * 
     * @param isQueryStarRating true：是，false：否
     * @return 无
     */
    public void setIsQueryStarRating(boolean isQueryStarRating)
    {
        if (isQueryStarRating) {
            mstrIsQueryStarRating = "1";
        } else {
            mstrIsQueryStarRating = "0";
        }
    }

    /**
     * 获取 是否需要判断收藏标记
     * 
     * @return 是否需要判断收藏标记
     */
    public String getIsCheckFavorite()
    {
        return mstrIsCheckFavorite;
    }

    /**
     * 设置 是否需要判断收藏标记
     * 
     * @param isCheckFavorite 是否需要判断收藏标记
     */
    public void setIsCheckFavorite(boolean isCheckFavorite)
    {
        if (isCheckFavorite) {
            mstrIsCheckFavorite = "1";
        } else {
            mstrIsCheckFavorite = "0";
        }
    }

    /**
     * 获取 是否需要判断3S收藏标记
     * 
     * @return 是否需要判断3S收藏标记
     */
    public String getIsCheck3SFavorite()
    {
        return mstrIsCheck3SFavorite;
    }

    /**
     * 设置 是否需要判断3S收藏标记
     * 
     * @param isCheck3SFavorite true：是，false：否
     * @return 无
     */
    public void setIsCheck3SFavorite(boolean isCheck3SFavorite)
    {
        if (isCheck3SFavorite) {
            mstrIsCheck3SFavorite = "1";
        } else {
            mstrIsCheck3SFavorite = "0";
        }
    }

    /**
     * 获取 是否需要判断锁定标记
     * 
     * @return 是否需要判断锁定标记
     */
    public String getIsCheckLock()
    {
        return mstrIsCheckLock;
    }

    /**
     * 设置 是否需要判断锁定标记
     * 
     * @param isCheckLock true：是，false：否
     * @return 无
     */
    public void setIsCheckLock(boolean isCheckLock)
    {
        if (isCheckLock) {
            mstrIsCheckLock = "1";
        } else {
            mstrIsCheckLock = "0";
        }
    }

    /**
     * 获取 是否需要判断产品信息
     * 
     * @return 是否需要判断产品信息
     */
    public String getIsPurchase()
    {
        return mstrIsPurchase;
    }

    /**
     * 设置 是否需要判断产品信息
     * 
     * @param isPurchase true：是，false：否
     * @return 无
     */
    public void setIsPurchase(boolean isPurchase)
    {
        if (isPurchase) {
            mstrIsPurchase = "1";
        } else {
            mstrIsPurchase = "0";
        }
    }

    /**
     * 获取是否查询书签信息
     * 
     * @return 返回是否查询书签信息
     */
    public String getIsCheckBookMark()
    {
        return mstrIsCheckBookMark;
    }

    /**
     * 设置 是否查询书签信息，true：是，false：否
     * 
     * @param isCheckBookMark true：是，false：否
     * @return 无
     */
    public void setIsCheckBookMark(boolean isCheckBookMark)
    {
        if (isCheckBookMark) {
            mstrIsCheckBookMark = "1";
        } else {
            mstrIsCheckBookMark = "0";
        }
    }

    /**
     * 获取是否查询3S书签信息，"1"：查询，"0"：不查询
     * 
     * @return 是否查询3S书签信息
     */
    public String getIsCheck3SBookMark()
    {
        return mstrIsCheck3SBookMark;
    }

    /**
     * 设置是否查询3S书签信息，true：查询，false：不查询
     * 
     * @param isCheck3SBookMark true：查询，false：不查询
     * @return 无
     */
    public void setIsCheck3SBookMark(boolean isCheck3SBookMark)
    {
        if (isCheck3SBookMark) {
            mstrIsCheck3SBookMark = "1";
        } else {
            mstrIsCheck3SBookMark = "0";
        }
    }
}
