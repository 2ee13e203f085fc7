/*
 * A server answer carrying one page of images, whether another page follows, and a
 * PromoteGridModel. The result and reason come from BaseModel.
 */
package com.drarivo.wallpaper.logic.model;

import java.util.List;

public class ImageModelList extends BaseModel {

    private List<ImageModel> list;
    /**
     * False until a parser sets it, so an answer without the flag reads as the last page.
     */
    private boolean hasNext;
    private PromoteGridModel promoteGridModel;

    public List<ImageModel> getList() {
        return list;
    }

    public void setList(List<ImageModel> list) {
        this.list = list;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public PromoteGridModel getPromoteGridModel() {
        return promoteGridModel;
    }

    public void setPromoteGridModel(PromoteGridModel promoteGridModel) {
        this.promoteGridModel = promoteGridModel;
    }
}
