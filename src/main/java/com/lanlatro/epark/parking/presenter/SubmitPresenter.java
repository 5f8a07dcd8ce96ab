/*
 * Runs the self-help move-car submit screen. It fills the view from a history record in the
 * launching intent. It launches the camera to write a photo to a timestamped file, and it shrinks
 * bitmaps to a JPEG of about 100 KB. Submitting takes two requests: submitData uploads the photo
 * file, and only a non-empty picture URL in that reply leads submitDataResult to send the form
 * data with the URL and file id. The location listener fills in the address and LON/LA only while
 * getLocation has set needaddress, and clears the flag once an address arrives.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.http.exception.InvalidException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.HistoryItemInfo_MoveCar;
import com.lanlatro.epark.parking.entity.PicUrl;
import com.lanlatro.epark.parking.interfaces.MoveCarContract;
import com.lanlatro.epark.parking.model.MoveCarSubmitModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import rx.Subscription;

public class SubmitPresenter extends BasePresenter<MoveCarContract.MoveCarView, MoveCarSubmitModel> implements MoveCarContract.MoveCarPresenter {

    /**
     * Output Uri of the latest openCamera call, where the camera writes the photo; path holds the
     * same file as a filesystem path.
     */
    public Uri mCaptureUri;


    private LocationClient mLocClient;

    /**
     * Longitude and latitude as strings; they stay null until a location fix that carries an
     * address arrives after getLocation.
     */
    public String LON;
    public String LA;
    public String path;
    /**
     * Request code passed to startActivityForResult when the camera is launched.
     */
    public final static int TAKEPICTURE = 1001;
    public SubmitPresenter(Activity context, MoveCarContract.MoveCarView view, MoveCarSubmitModel model) {
        super(context, view, model);
    }

    /**
     * Reads the serializable "carinfo" extra from the hosting activity's intent and passes it to
     * the view; if the extra is absent the view receives null.
     */
    @Override
    public void getHisoryDetail() {
        Intent intent = mContext.getIntent();
        HistoryItemInfo_MoveCar carinfo = (HistoryItemInfo_MoveCar)intent.getSerializableExtra("carinfo");
        mView.setHistoryDetail(carinfo);
    }

    @Override
    public void openCamera() {
        // Photos are placed in the public Pictures directory on external storage.
        String directs = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        // "hh" is a 12-hour field, so a photo taken at 13:05:09 gets the time part "_010509", the
        // same as one taken at 01:05:09.
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        path = directs.concat(fileName);

        // The authority is the package name plus ".provider"; on API 24+ getUriForFile throws
        // unless a FileProvider with that authority covers this directory.
        mCaptureUri = getUri(mContext, mContext.getPackageName().concat(".provider"), new File(path));
        // 创建隐式Intent，启动相机捕捉意图
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 将拍照结果保存至mCaptureUri中
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        mContext.startActivityForResult(captureIntent, TAKEPICTURE);
    } 


    public static Uri getUri(Context context,String authorites,File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(context, authorites, file);
        } else {
            fileUri = Uri.fromFile(file);
        }

        return fileUri;
    }


    /**
     * Decodes in two passes over the same Uri: the first reads only the dimensions, and the second
     * decodes at a reduced sample size. A 3000x4000 portrait gives be = (int)(4000/800) = 5. A
     * 4000x3000 landscape gives be = (int)(4000/480) = 8. A square image matches neither branch
     * and stays at 1. Returns null when the bounds cannot be read.
     */
    public static Bitmap getBitmapFormUri(Context ac, Uri uri) throws FileNotFoundException, IOException {
        Bitmap bitmap = null;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;// optional                                              
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional                       
        // With inJustDecodeBounds set, no pixels are decoded; only outWidth/outHeight are filled.
        // This pass consumes the stream, which is why the Uri is opened again below.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional                                                    
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional                           
        // The Uri is reopened because the first stream was already read during the bounds pass.
        input = ac.getContentResolver().openInputStream(uri);
        bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        //进行压缩 默认压缩到100KB
        bitmap = compressImage(bitmap);
        return bitmap;
    }

    /**

     * 对图片进行压缩

     */

    public static Bitmap compressImage(Bitmap image) {
        // The first encode is at quality 100. Each later pass re-encodes the original bitmap, not
        // the previous JPEG, at a quality 10 lower.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

        int options = 90;

        // Integer division means the loop stops only below 101*1024 bytes: 102,000 bytes gives 99
        // and ends the loop, while 104,000 gives 101 and re-encodes.
        while ( (baos.toByteArray().length / 1024) > 100) {//循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中

        // The result is decoded again from the compressed bytes, so only its JPEG form is near 100
        // KB, not the Bitmap in memory.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;

    }


    @Override
    public void toHistoryMove() {

    }

    @Override
    public void toAddCarinfo() {

    }

    /**
     * Uploads the photo with a fixed second argument and dismisses the loading indicator in every
     * callback. On success, submitDataResult runs only if picurl is non-null and non-empty.
     * Otherwise the flow ends after the indicator is dismissed.
     */
    @Override
    public void submitData(File file) {
        mView.showLoading2();
        Subscription subscribe =  mModel.selfHelpMoveCarUploadFile(file,"1111")
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriber<PicUrl>(null,null){
                    @Override
                    protected void onUserSuccess(PicUrl resBase) {
                        mView.dismissloading2();
                        Log.e("onUserSuccess: ","ssss");
                        if(resBase.getPicurl() !=null && !resBase.getPicurl().isEmpty())
                            submitDataResult(resBase.getPicurl(),resBase.getFileId());
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.dismissloading2();
                        mView.showFail();
                        super.onUserError(ex);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.dismissloading2();
                        mView.showFail();
                        super.onUnifiedError(ex);
                    }

                    // A signature-check failure is handled like the other errors here, but without
                    // calling the base handler.
                    @Override
                    protected void onCheckNgisFailed(Context content, InvalidException commonException) {
                        mView.dismissloading2();
                        mView.showFail();
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Second step of a submission: sends the view's form data together with the uploaded picture
     * URL and the file id (urlFile receives getFileId). Unlike the upload, this request uses the
     * view-aware scheduler.
     */
    public void submitDataResult(String urlPic,String urlFile){
        Subscription subscribe =  mModel.selfHelpMoveCar(mView.getSubmitDataInfo(),urlPic,urlFile)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        mView.showOK();
                    } 
                    @Override
                    protected void onUserError(CommonException ex) {
                        // Base error handling runs before the view is told the submission failed.
                        super.onUserError(ex);
                        mView.showFail();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        mView.showFail();
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Lets the location listener use only the next fix that carries an address after getLocation,
     * because the client keeps delivering fixes every second.
     */
    private boolean needaddress = false;

    @Override
    public void initBaiduLocation(){
        // A new client is built on each call, with GPS on, coordinate type "bd09ll" and a 1000 ms
        // scan span for repeated fixes.
        mLocClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The loading indicator is dismissed on every callback, even when no address is
                // wanted.
                mView.dismissLoading();
                if(bdLocation != null && needaddress){

                    String addr = bdLocation.getAddrStr();
                    // A fix without an address is ignored and needaddress stays true, so a later
                    // fix can still fill the position.
                    if(addr == null || "".equals(addr)){
                        return;
                    }
                    mView.setMovePositon(addr);
                    LON = String.valueOf(bdLocation.getLongitude());
                    LA = String.valueOf(bdLocation.getLatitude());

                    needaddress = false;
                }
            }

            public void onReceivePoi(BDLocation bdLocation) {

            }
        };
        mLocClient.registerLocationListener(myListener);
        mLocClient.start();
    }

    private BDLocationListener myListener;

    /**
     * If the client is missing or stopped, a new one is created and started first. Both branches
     * then show loading, request a fix and set needaddress.
     */
    @Override
    public void getLocation() {
        if(mLocClient == null ||!mLocClient.isStarted()){
            mView.showLoading();
            initBaiduLocation();
            mLocClient.requestLocation();
            needaddress = true;
        }else{
            mView.showLoading();
            mLocClient.requestLocation();
            needaddress = true;
        }

    }

    /**
     * Stops the location client and drops the listener reference; this runs only if
     * initBaiduLocation was ever called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocClient != null){
        mLocClient.stop();
            myListener = null;
        }
    }
}
