package com.talletia.androidsdk.download.listener;

public interface OnTaskOperReturnListener extends TaskOperListener {
}
