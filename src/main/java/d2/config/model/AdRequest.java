package d2.config.model;

/**
 * One ad request: the position id, and the sub position id whose draw ads fill a content page.
 */
public class AdRequest {

    private final String posId;
    private final String subPosId;

    public AdRequest(String posId, String subPosId) {
        this.posId = posId;
        this.subPosId = subPosId;
    }

    public String getPosId() {
        return posId;
    }

    public String getSubPosId() {
        return subPosId;
    }
}
