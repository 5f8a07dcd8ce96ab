/*
 * Recycler adapter for the home screen, where each HomeModel selects one of five module layouts:
 * my cars, convenience functions, middle banner, parks and news. getItemViewType reads the model's
 * Android module type and maps it through viewTypes. createHolder inflates the matching layout and
 * holder, and onBind dispatches on the holder's class to that holder's own loading method. Any
 * other view type gets an AdvContentHolder, which onBind leaves unfilled.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.home.ui.AdvContentHolder;
import app.home.ui.BannerHolder;
import app.home.ui.HomeClassifyViewHolder;
import app.home.ui.HomeMyCarViewHolder;
import app.home.ui.HomeNewsViewHolder;
import app.home.ui.HomeParkViewHolder;
import app.widget.recycler.adapter.RecyclerAdapter;

/**
 * 首页模块管理器
 */
public class HomeModuleAdapter extends RecyclerAdapter<HomeModel> {

	public final int TYPE_MY_CAR = 0;//我的车辆
	public final int TYPE_CLASSIFY = 1;//便民功能
	public final int TYPE_ACTIVITY = 2;//中部轮播图
	public final int TYPE_PARK = 3;//停车场
	public final int TYPE_NEWS = 4;//信息
	/**
	 * Raw map from module type code to view type. initViewTypes fills it in the constructor, so it
	 * is ready before the first getItemViewType call.
	 */
	public Map viewTypes = new HashMap();
	
	public Context context;
	public FragmentManager fragmentManager;

	public HomeModuleAdapter(Context context, ArrayList<HomeModel> datas, FragmentManager fragmentManager){
		super(context, datas);
		this.context=context;
		this.fragmentManager=fragmentManager;
		initViewTypes();
	}
	

	/**
	 * Codes 0 to 4 map to themselves. Any code without an Integer entry falls back to TYPE_MY_CAR,
	 * e.g. code 7 yields 0.
	 */
	public final int resolveViewType(int viewType){
		if (viewTypes.get(viewType) instanceof Integer) return (Integer) viewTypes.get(viewType);
		return TYPE_MY_CAR;
	}
	
	public final void initViewTypes(){
		viewTypes.put(0, TYPE_MY_CAR);
		viewTypes.put(1, TYPE_CLASSIFY);
		viewTypes.put(2, TYPE_ACTIVITY);
		viewTypes.put(3, TYPE_PARK);
		viewTypes.put(4, TYPE_NEWS);
	}
	
	@Override
	public int getItemViewType(int position) {
		// Uses the module type of the item at this position, e.g. a model with type 3 gets
		// TYPE_PARK and therefore a HomeParkViewHolder.
		return resolveViewType( getDatas().get(position).getModelTypeAndroid());
	}



	/**
	 *  	 holder  位置
	 * @param position
	 * @param state
	 */
	@Override
	public void onBind(RecyclerView.ViewHolder holder, int position, int state, Object o) {
		// Dispatch is by holder class rather than view type; an AdvContentHolder matches no branch
		// and gets no data.
		if(holder instanceof HomeMyCarViewHolder){
			//我的车辆
			((HomeMyCarViewHolder)holder).loadBindedCars(o);
		}else if(holder instanceof HomeClassifyViewHolder){
			//分类
			((HomeClassifyViewHolder)holder).bindData(o);
		}else if(holder instanceof BannerHolder){
			//中部轮播图
			((BannerHolder)holder).loadBanners(o);
		}else if(holder instanceof HomeParkViewHolder){
			//停车场
			((HomeParkViewHolder)holder).loadParks(o);
		}else if(holder instanceof HomeNewsViewHolder){
			//信息
			((HomeNewsViewHolder)holder).loadNews(o);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//holder 样式
		return createHolder(parent,viewType);
	}

	/**
	 * holder 即ViewHolder样式
	 * @param parent
	 * @param viewType
	 * @return
	 */
	public final RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
		View view;
		// The case labels compile because the TYPE_ constants are final int fields with constant
		// initialisers. Every case except TYPE_CLASSIFY inflates with a null parent, which drops
		// the root's XML layout parameters; TYPE_CLASSIFY uses the adapter's inflate helper with
		// the parent.
		switch (viewType) {
		case TYPE_MY_CAR:
			//我的车辆
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_mycar,null);
			return new HomeMyCarViewHolder(view,mContext);
		case TYPE_CLASSIFY:
			 //分类
			view=inflate(R.layout.fragment_homeclassify_temp,parent);
			return new HomeClassifyViewHolder(view,mContext);
		case TYPE_ACTIVITY:
			//中部轮播图
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_activity,null);
			return new BannerHolder(view,mContext);
		case TYPE_PARK:
			//停车场
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_park,null);
			return new HomeParkViewHolder(view,mContext);
		case TYPE_NEWS:
			//信息
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_new_message,null);
			return new HomeNewsViewHolder(view,mContext);
		default:
			//全广告视图
			view=LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_home_adv,null);
			return new AdvContentHolder(view,mContext);
		}
	}
	
	

}
