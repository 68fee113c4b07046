package com.talletia.androidsdk.download.listener;

public interface TaskOperReturnListener extends TaskOperListener {
}
