/*
 * Keeps a map of User objects keyed by uid in two stores: a JSON string in the shared preferences
 * under EOS_USERINFO, and a Java-serialized map in a file under the app's own files directory.
 * Every save is a read-modify-write: the whole map is loaded, the entry for the user's uid is put
 * in (replacing any earlier one), and the whole map is written back. saveFile updates the file and
 * then the preferences. getFileUser looks in the file first, falls back to the preferences, and
 * copies a found user into the preferences when they lack it. No locking guards these sequences.
 */
package com.garbefen.liuhuoxing.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravex.common.commonutil.Logger;
import com.braravex.common.commonutil.StrUtil;
import com.garbefen.liuhuoxing.bean.User;
import com.garbefen.liuhuoxing.tencent.liteav.videorecord.common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件存储私钥工具类
 */
public class PrivatekeyUtils {

    /**
     * Only getFilePath uses the context, to find the app's files directory.
     */
    Context mContext;

    String TAG = "PrivatekeyUtils";

    private String mSDcardFolder;


    public PrivatekeyUtils(Context context) {
        mContext = context;
    }

    /**
     * True only when the stored JSON parses to a map with at least one entry; a missing or empty
     * string gives false.
     */
    public boolean hasSp() {
        Map<String, User> spmapList = readListFromSp();
        if (spmapList != null && spmapList.size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Example: stored {"a": userA} plus a user with uid "b" becomes {"a": userA, "b": userB}; a
     * second save for "a" replaces userA.
     */
    public void saveSp(final User privatekeyBean) {

        // Used only when nothing readable is stored, so the first save starts a one-entry map.
        Map<String, User> spmapList = new HashMap<String, User>();
        Map<String, User> spmapList2 = readListFromSp();
        if (spmapList2 != null) {
            spmapList = spmapList2;
        }
        spmapList.put(privatekeyBean.getUid(), privatekeyBean);
        Gson gson = new Gson();
        String str = gson.toJson(spmapList);
        GarbefenSharePreference.setStringMes(GarbefenSharePreference.EOS_USERINFO, str);
        // 只记录数量，不输出用户数据
        Logger.i(TAG, "保存 SP:" + spmapList.size());
    }

    /**
     * Returns null for a missing or empty string; otherwise the parsed map. The TypeToken carries
     * the generic Map<String, User> type, which a plain class literal cannot.
     */
    private Map<String, User> readListFromSp() {
        Map<String, User> spList = null;
        String str = GarbefenSharePreference.getStringMes(GarbefenSharePreference.EOS_USERINFO);
        if (!StrUtil.isNotEmpty(str)) {

            Logger.i(TAG, "获取SP 列表：空");
        } else {
            Gson gson = new Gson();
            Type listType = new TypeToken<Map<String, User>>() {
            }.getType();
            if (str != null) {
                Logger.i(TAG, "获取SP 列表：" + str.length());
            }
            // Malformed JSON makes Gson throw here, and nothing in this class catches it.
            spList = gson.fromJson(str, listType);
        }

        return spList;
    }

    /**
     * Looks only in the preferences; null when nothing is stored or the uid has no entry.
     */
    public User getSpUser(String uId) {
        User spUser = null;

        Map<String, User> spmapList = readListFromSp();

        if (spmapList != null) {
            spUser = spmapList.get(uId);
        }

        return spUser;
    }

    //  ////////////////   文件方式
    private final String FOLDER_NAME = "liuhuoxing";
    private final String FILE_NAME = "l.txt";

    /**
     * Gives <filesDir>/liuhuoxing/l.txt, rebuilt on each call.
     */
    private String getFilePath() {
        // The app's own files folder: shared storage is open to other apps.
        final String SDcardFolder = mContext.getFilesDir().getAbsolutePath();
        StringBuilder pathStr = new StringBuilder().append(SDcardFolder).append(File.separator).append(FOLDER_NAME).append(File.separator).append(FILE_NAME);
        return pathStr.toString();
    }

    /**
     * A null user is ignored. The write result is not checked, so saveSp runs even when the file
     * write fails.
     */
    public void saveFile(User privatekeyBean) {

        if (privatekeyBean != null) {

            Map<String, User> mapFile2 = null;
            // With no file, or one that cannot be read, the map starts empty, and the rewrite
            // keeps only this user.
            if (hasExistFile()) {
                mapFile2 = readListFromSdCard(getFilePath());
            }

            if (mapFile2 == null) {
                mapFile2 = new HashMap<String, User>();
            }
            mapFile2.put(privatekeyBean.getUid(), privatekeyBean);

            writeListIntoSDcard(getFilePath(), mapFile2);
            saveSp(privatekeyBean);
        }

    }

    public User getFileUser(String uId) {

        User spUser = null;

        // A missing or unreadable file yields null, so the lookup goes straight to the
        // preferences.
        Map<String, User> fileMapList = readListFromSdCard(getFilePath());
        if (fileMapList != null) {
            spUser = fileMapList.get(uId);

            if (spUser != null && fileMapList != null) {
                Logger.i(TAG, "匹配 文件user = " + spUser.getUid() + "SIZE:" + fileMapList.size());
            }
        }

        Map<String, User> spMapList = readListFromSp();
        if (spUser == null && spMapList != null) {
            spUser = spMapList.get(uId);
            if (spUser != null && spMapList != null) {
                Logger.i(TAG, "匹配 SP user = " + spUser.getUid() + "SIZE:" + spMapList.size());
            }
        }

        if (spUser != null) {
            // saveSp runs only when the preferences lack this uid, so a user found only in the
            // file is copied back without rewriting an entry that is already there.
            if (spMapList == null || (spMapList != null && spMapList.get(uId) == null)) {
                saveSp(spUser);
            }
        }

        return spUser;
    }

    public boolean hasExistFile() {
        return FileUtils.isFileExist(getFilePath());
    }

    /**
     * 向应用私有目录写入已序列化的文件，map中的值必须实现Serializable
     */
    public boolean writeListIntoSDcard(String filePath, Map<String, User> spmapList) {
        // Stays false unless the whole write finishes; I/O errors are printed and swallowed.
        boolean result = false;
        FileUtils.makeDirs(filePath);

        File sdFile = new File(filePath);
        try {
            // A FileOutputStream on an existing file truncates it, so the file holds only the map
            // written last.
            FileOutputStream fos = new FileOutputStream(sdFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(spmapList);
            fos.close();
            oos.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e2) {
            e2.printStackTrace();

        }
        return result;
    }

    /**
     * 对应用私有目录中已序列化的文件进行反序列化
     */
    private Map<String, User> readListFromSdCard(String filePath) {
        // Ends as null when the file is missing or any read step fails, so callers treat null as
        // "nothing stored".
        Map<String, User> privatekClist = new HashMap<String, User>();

        if (!hasExistFile()) {
            Logger.i(TAG, "获取file 列表：无文件");
            privatekClist = null;
        } else {


            File sdFile = new File(filePath);
            try {
                FileInputStream fis = new FileInputStream(sdFile);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    Object strJson = ois.readObject();
                    privatekClist = (Map<String, User>) strJson;
                    ois.close();
                } finally {
                    // The finally closes the file stream even when readObject throws; the
                    // exception still reaches the catches below.
                    fis.close();
                }
                if (privatekClist != null) {
                    Logger.i(TAG, "获取file：" + privatekClist.size());
                } else {
                    Logger.i(TAG, "获取SP 列表：空");
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
                privatekClist = null;
            } catch (OptionalDataException e2) {
                e2.printStackTrace();
                privatekClist = null;
            } catch (FileNotFoundException e3) {
                e3.printStackTrace();
                privatekClist = null;
            } catch (IOException e1) {
                e1.printStackTrace();
                privatekClist = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                privatekClist = null;
            }
        }
        return privatekClist;
    }

}
