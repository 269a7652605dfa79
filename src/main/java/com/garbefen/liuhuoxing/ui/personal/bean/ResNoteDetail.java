/*
 * Holds one note's author fields, counters and string status codes, plus local display state: five
 * layout ints, three private flags and a list position. The isX helpers compare a code to "1", "0"
 * or "2" with the literal on the left, so a null field gives false instead of throwing. Parceling
 * carries both the note data and the local state, in one fixed order on both sides.
 * reverseFollowed and reverseCollect rewrite codes in place, and getCoverSize turns wh into a
 * width/height pair with a fallback.
 */
package com.garbefen.liuhuoxing.ui.personal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.ui.explore.bean.ResComment;

import java.util.List;

public class ResNoteDetail implements Parcelable {
    public String tp;
    public String note_tp;//"1"为视频
    public String address;//内容归属地址
    public String join_num;
    public String publish;
    public String id;
    public String uid;//用户ID
    public String nick;//用户昵称
    public String face;//用户头像
    public String title;//标题
    public String cover;//封面
    public String[] category;
    public String tags;//标签
    public String praise;//点赞数
    public String collect;//收藏数
    public String comment;//评论数
    public String share;//分享数
    public String play_count;//播放数
    public String cash;
    public String is_top;//是否置顶0-否1-是
    public String ctime;//创建时间
    public String ltime;//操作时间
    public String view;//查看数
    public String recom_time;//推荐时间
    public String is_secret;//状态：0-公开 1-私密 2-删除
    public String[] links;//外链链接
    public String category_name;//分类名称
    public String category_id;
    public String is_praise;//是否点赞

    public List<ResComment> hot_comments;//热评
    public String is_followed;//是否关注
    public String is_collect;//是否收藏
    public String daiyan_status;//代言状态 0:不是代言 1:是代言
    public String daiyan_mmc_give;//代言返积分百分比
    public String wh;//返回封面宽高 逗号","分隔 如：720,1280

    /**
     * The five layout ints are not derived from other fields in this class; callers set them, and
     * they are parceled between is_secret and links.
     */
    public int imgItemWidth;//图片宽度
    public int imgItemHeight;//图片高度
    public int coverHeight;//视频封面高度
    public int friendWith;//联系人头像宽度
    public int friendHeight;//联系人头像高度

    /**
     * The no-argument constructor leaves strings, arrays and the list null, the ints 0 and the
     * three flags false.
     */
    public ResNoteDetail() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: the strings from tp to is_secret, then the
     * five layout ints, then links through wh, then hot_comments, then three flag bytes, then
     * position. A new field
     * must take the same slot on both sides.
     */
    protected ResNoteDetail(Parcel in) {
        tp = in.readString();
        note_tp = in.readString();
        address = in.readString();
        join_num = in.readString();
        publish = in.readString();
        id = in.readString();
        uid = in.readString();
        nick = in.readString();
        face = in.readString();
        title = in.readString();
        cover = in.readString();
        category = in.createStringArray();
        tags = in.readString();
        praise = in.readString();
        collect = in.readString();
        comment = in.readString();
        share = in.readString();
        play_count = in.readString();
        cash = in.readString();
        is_top = in.readString();
        ctime = in.readString();
        ltime = in.readString();
        view = in.readString();
        recom_time = in.readString();
        is_secret = in.readString();
        imgItemWidth = in.readInt();
        imgItemHeight = in.readInt();
        coverHeight = in.readInt();
        friendWith = in.readInt();
        friendHeight = in.readInt();
        links = in.createStringArray();
        category_name = in.readString();
        category_id = in.readString();
        is_praise = in.readString();
        is_followed = in.readString();
        is_collect = in.readString();
        daiyan_status = in.readString();
        daiyan_mmc_give = in.readString();
        wh = in.readString();
        hot_comments = in.createTypedArrayList(ResComment.CREATOR);
        isView = in.readByte() != 0;
        isCash = in.readByte() != 0;
        isFinish = in.readByte() != 0;
        position = in.readInt();
    }

    public static final Creator<ResNoteDetail> CREATOR = new Creator<ResNoteDetail>() {
        @Override
        public ResNoteDetail createFromParcel(Parcel in) {
            return new ResNoteDetail(in);
        }

        @Override
        public ResNoteDetail[] newArray(int size) {
            return new ResNoteDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * hot_comments goes through writeTypedList, so each ResComment is written by its own
     * writeToParcel and rebuilt by ResComment.CREATOR. A null list is written as -1 and comes back
     * null from createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tp);
        dest.writeString(note_tp);
        dest.writeString(address);
        dest.writeString(join_num);
        dest.writeString(publish);
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(nick);
        dest.writeString(face);
        dest.writeString(title);
        dest.writeString(cover);
        // writeStringArray writes a length prefix, with -1 for null, and createStringArray returns
        // null for that, so a null category or links survives the round trip.
        dest.writeStringArray(category);
        dest.writeString(tags);
        dest.writeString(praise);
        dest.writeString(collect);
        dest.writeString(comment);
        dest.writeString(share);
        dest.writeString(play_count);
        dest.writeString(cash);
        dest.writeString(is_top);
        dest.writeString(ctime);
        dest.writeString(ltime);
        dest.writeString(view);
        dest.writeString(recom_time);
        dest.writeString(is_secret);
        dest.writeInt(imgItemWidth);
        dest.writeInt(imgItemHeight);
        dest.writeInt(coverHeight);
        dest.writeInt(friendWith);
        dest.writeInt(friendHeight);
        dest.writeStringArray(links);
        dest.writeString(category_name);
        dest.writeString(category_id);
        dest.writeString(is_praise);
        dest.writeString(is_followed);
        dest.writeString(is_collect);
        dest.writeString(daiyan_status);
        dest.writeString(daiyan_mmc_give);
        dest.writeString(wh);
        dest.writeTypedList(hot_comments);
        // Each boolean takes one byte, 1 for true and 0 for false; the read side treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isView ? 1 : 0));
        dest.writeByte((byte) (isCash ? 1 : 0));
        dest.writeByte((byte) (isFinish ? 1 : 0));
        dest.writeInt(position);
    }

    /**
     * Only "1" counts; a null or any other note_tp means not a video.
     */
    public boolean isVideo() {
        return "1".equals(note_tp);
    }

    public boolean isDaiYan() {
        return "1".equals(daiyan_status);
    }

    public boolean isCollect() {
        return "1".equals(is_collect);
    }

    private boolean isView;
    private boolean isCash;
    private boolean isFinish;

    public void setFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }


    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }

    /**
     * isRead and setRead read and write the isCash field, which is parceled as the second of the
     * three flag bytes.
     */
    public boolean isRead() {
        return isCash;
    }

    public void setRead(boolean cash) {
        isCash = cash;
    }

    /**
     * isSecret, isPublic and isDel each match one exact code; a null or unlisted is_secret makes
     * all three false.
     */
    public boolean isSecret() {
//        0:公开
//        1:私密
//        2:删除
        return "1".equals(is_secret);
    }

    public boolean isPublic() {
        return "0".equals(is_secret);
    }

    public boolean isDel() {
        return "2".equals(is_secret);
    }

    public boolean isPraise() {
        return "1".equals(is_praise);
    }

    /**
     * Only "1" counts, so "2", "0" or null all give false.
     */
    public boolean isFollowed() {
        return "1".equals(is_followed);
    }

    /**
     * Builds a new ResUserInfo from the four author fields only; its other fields stay null or 0,
     * including position. Assigning new values to the returned object's fields does not touch this
     * note.
     */
    public ResUserInfo getUserInfo() {
        ResUserInfo resUserInfo = new ResUserInfo();
        resUserInfo.is_followed = is_followed;
        resUserInfo.uid = uid;
        resUserInfo.face = face;
        resUserInfo.nick = nick;
        return resUserInfo;
    }

    /**
     * The list position is kept for the caller and parceled last; only setPosition and the Parcel
     * constructor set it.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Only "1" becomes "0"; any other value, including "2", "0" or null, becomes "1". Example: "2"
     * makes isFollowed false, so the field is set to "1".
     */
    public void reverseFollowed() {
        is_followed = isFollowed() ? "0" : "1";
    }

    /**
     * Same toggle for is_collect: "1" becomes "0", and null or any other value becomes "1".
     */
    public void reverseCollect() {
        is_collect = isCollect() ? "0" : "1";
    }

    /**
     * Returns {width, height} as boxed Doubles parsed from wh written as "w,h", falling back to
     * {720, 1280}. Example: "540,960" gives {540.0, 960.0}. "1080, 1920" also parses because
     * parseDouble trims spaces, and "1,2,3" keeps the first two values. "720" throws
     * ArrayIndexOutOfBoundsException and "a,b" throws NumberFormatException; both are caught and
     * give the default.
     */
    public Double[] getCoverSize() {
        Double[] whD;
        // The default applies whenever StrUtil.isNotEmpty(wh) is false. A new array is built on
        // every call, so changing one result does not affect later calls.
        if (!StrUtil.isNotEmpty(wh))
            whD = new Double[]{720d, 1280d};
        else {
            try {
                String[] b = wh.split(",");
                whD = new Double[]{Double.parseDouble(b[0]), Double.parseDouble(b[1])};
            } catch (Exception e) {
                e.printStackTrace();
                whD = new Double[]{720d, 1280d};
            }
        }
        return whD;
    }

}
