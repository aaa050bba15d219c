/*
 * Plain bean that MMKVDevice stores as Gson JSON and reads back as a fresh copy. Changing a copy
 * it has read stores nothing until the copy is assigned back to appConfigV2.
 */
package com.obreren.common.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's configuration as the enter-app answer sets it.
 */
public class AppConfigV2 {
    private boolean hiddenConfig;
    /**
     * A new config starts with an empty list, not null. The setter keeps whatever list it is
     * handed, including null.
     */
    private List<String> quickReplyList = new ArrayList<>();
    private boolean withdrawal;
    private boolean fateMatchUser;

    public boolean getHiddenConfig() {
        return hiddenConfig;
    }

    public void setHiddenConfig(boolean hiddenConfig) {
        this.hiddenConfig = hiddenConfig;
    }

    public List<String> getQuickReplyList() {
        return quickReplyList;
    }

    public void setQuickReplyList(List<String> quickReplyList) {
        this.quickReplyList = quickReplyList;
    }

    public boolean getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(boolean withdrawal) {
        this.withdrawal = withdrawal;
    }

    public boolean getFateMatchUser() {
        return fateMatchUser;
    }

    public void setFateMatchUser(boolean fateMatchUser) {
        this.fateMatchUser = fateMatchUser;
    }
}
