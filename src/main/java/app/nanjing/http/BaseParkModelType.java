package app.nanjing.http;

import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

/**
 * Used only to get the BaseParkModel type through getType().
 */
public final class BaseParkModelType extends com.google.gson.reflect.TypeToken<BaseParkModel>   {

}
