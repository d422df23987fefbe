package entity;

/**
 * One search history row: the keyword and whether it is a hot keyword (1) or the user's own
 * search (0). Stored by SearchRecordDao (search screen) and SearchOrderRecordDao (order search).
 */
public class SearchRecord {
    public Long id;
    public String content;
    public int isHot;

    public SearchRecord() {
    }

    public SearchRecord(Long id, String content, int isHot) {
        this.id = id;
        this.content = content;
        this.isHot = isHot;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setHot(int isHot) {
        setIsHot(isHot);
    }
}
