/*
 * Holds the playback attributes of one video as strings, each set through its own setter. Several
 * accessors filter the stored value. The media service is normalized when it is set, while video
 * type, definition and encrypt type are checked when read: the string is returned only if it
 * belongs to a fixed set, and null otherwise. getIsPurchased turns the stored order flag into a
 * boolean.
 */
package com.talletia.iptvclient.android.vod;

public class VideoInfo
{
	public String getVrflag()
	{
		return mstrVrflag;
	}

	public void setVrflag(String vrflag) 
	{
		this.mstrVrflag = vrflag;
	}

	public String getVideoCode() 
	{
		return mstrVideoCode;
	}

	public void setVideoCode(String mediaCode)
	{
		this.mstrVideoCode = mediaCode;
	}

	public String getMediaService()
	{
		return mMediaService;
	}

	public void setMediaService(String mMediaService)
	{
		// Only "1", "2", "4" or "8" are kept; any other string, such as "3" or "", is stored as
		// null, so getMediaService returns one of those four or null.
		if(mMediaService.equals("1")) 
		{
			this.mMediaService = "1";
		}
		else if(mMediaService.equals("2"))
		{
			this.mMediaService = "2";
		}
		else if(mMediaService.equals("4"))
		{
			this.mMediaService = "4";
		}
		else if(mMediaService.equals("8"))
		{
			this.mMediaService = "8";
		}
		else
		{
			this.mMediaService = null;
		}
	}

	public String getVideoType()
	{
		// Read-side filter: "28" or "20" is returned as stored, while anything else, e.g. "21",
		// yields null even though the field keeps the original text.
		if(mstrVideoType.equals("28"))
		{
			return "28";
		}
		else if(mstrVideoType.equals("20"))
		{
			return "20";
		}
		return null;
	}

	public void setVideoType(String videoType)
	{
		// Stored unchecked; an unlisted value is kept here and only turned into null by
		// getVideoType.
		this.mstrVideoType = videoType;
	}

	/**
	 * 获取清晰度，取值为0、1、2、4、999，其他值返回null
	 */
	public String getDefinition()
	{
		if(mstrDefinition.equals("1")) 
		{
			return "1";
		}
		else if(mstrDefinition.equals("2"))
		{
			return "2";
		}
		else if(mstrDefinition.equals("4"))
		{
			return "4";
		}
		else if(mstrDefinition.equals("0"))
		{
			return "0";
		}
		else if(mstrDefinition.equals("999"))
		{
			return "999";
		}
		return null;
	}
	
	/**
	 * 设置清晰度
	 */
	public void setDefinition(String definition)
	{
		// Stored unchecked; a value such as "3" is kept but reads back as null from getDefinition.
		this.mstrDefinition = definition;
	}

	/**
	 * 获取媒体ID
	 */
	public String getVideoMediaCode() 
	{
		return mstrVideoMediaCode;
	}

	public void setVideoMediaCode(String mstrVideoMediaCode)
	{
		this.mstrVideoMediaCode = mstrVideoMediaCode;
	}

	/**
	 * 获取视频资源值
	 */
	public String getVideoTelecomCode() 
	{
		return mstrVideoTelecomCode;
	}

	/**
	 * 设置视频资源值
	 */
	public void setVideoTelecomCode(String videoTelecomCode)
	{
		this.mstrVideoTelecomCode = videoTelecomCode;
	}

	/**
	 * 获取码率
	 */
	public String getBitrate() 
	{
		return mstrBitrate;
	}
	
	/**
	 * 设置码率
	 */
	public void setBitrate(String bitrate)
	{
		this.mstrBitrate = bitrate;
	}

	/**
	 * 获取时长
	 */
	public String getVideoElapsedTime() 
	{
		return mstrVideoElapsedTime;
	}

	/**
	 * 设置时长
	 */
	public void setVideoElapsedTime(String videoElapsedTime)
	{
		this.mstrVideoElapsedTime = videoElapsedTime;
	}

	/**
	 * 获取分集是否加密标记
	 * 取值为0、1、2，其他值返回null
	 */
	public String getEncryptType() 
	{
		if (mstrEncryptType.equals("0")) 
		{
			return "0";
		} 
		else if (mstrEncryptType.equals("1"))
		{
			return "1";
		} 
		else if (mstrEncryptType.equals("2"))
		{
			return "2";
		}
		return null;
	}

	/**
	 * 设置分集是否加密标记
	 */
	public void setEncryptType(String mstrEncryptType) 
	{
		// Stored unchecked; getEncryptType maps anything other than "0", "1" or "2" to null on
		// read.
		this.mstrEncryptType = mstrEncryptType;
	}
	
	/**
	 * 获取关联媒资ID
	 */
	public String getCntMediaCode() 
	{
		return mstrCntMediaCode;
	}

	/**
	 * 设置关联媒资ID
	 */
	public void setCntMediaCode(String mstrCntMediaCode)
	{
		this.mstrCntMediaCode = mstrCntMediaCode;
	}

	/**
	 * 获取关联资源值
	 */
	public String getCntTelecomCode() 
	{
		return mstrCntTelecomCode;
	}
	
	/**
	 * 设置关联资源值
	 */
	public void setCntTelecomCode(String mstrCntTelecomCode)
	{
		this.mstrCntTelecomCode = mstrCntTelecomCode;
	}

	public boolean getIsPurchased() 
	{
		// The flag is inverted into a boolean with "0" meaning ordered: "0" returns true, while
		// "1" or any other value returns false.
		if (mstrIsPurchased.equals("0")) 
		{
			return true;
		}
		return false;
	}

	public void setIsPurchased(String mstrIsPurchased)
	{
		this.mstrIsPurchased = mstrIsPurchased;
	}

	//VR标示
	private String mstrVrflag;
	private String mstrVideoCode;
    /**
     * This is the only field filtered on write; the other fields keep exactly what their setters
     * receive.
     */
    private String mMediaService;
    private String mstrVideoType; // 视频类型，20或28
    private String mstrDefinition; // 清晰度
    private String mstrVideoMediaCode; // 媒体ID
    private String mstrVideoTelecomCode; // 视频资源值
    private String mstrBitrate; // 码率
    private String mstrVideoElapsedTime;// 时长
	private String mstrEncryptType;//分集是否加密标记
	private String mstrCntMediaCode;//关联媒资ID
	private String mstrCntTelecomCode;
    private String mstrIsPurchased;  //是否定购，0:已定购
}
