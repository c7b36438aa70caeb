package ru.norlevex.AutoGRAPHDroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.wagnerandade.coollection.Coollection;
import com.wagnerandade.coollection.matcher.Matcher;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Period;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.Activities.MapActivity;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.IInfoCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.Builders.InfoRefillCellBuilder;
import ru.norlevex.AutoGRAPHDroid.Cells.InfoRefillCell;
import ru.norlevex.AutoGRAPHDroid.Dialogs.DetailDialogs.RefillDialogFragment;
import ru.norlevex.AutoGRAPHDroid.Domain.Refill;

import unnamed.RefillSpinnerItemSelectedListener;
import unnamed.RefillMapClickListener;

public class DetailRefillFragment extends BaseDetailFragment<Refill, InfoRefillCell> {
	
	/**
	 * Идентификатор бака
	 */
	private int tankId = 1;
	
	/**
	 * Список заправок
	 */
    private List<Refill> refills;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	//получим массив идентификаторов
    	String[] tankIds = getResources().getStringArray(R.array.tankIds);
    	//создадим адаптер для спинера на основе полученного массива
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getSherlockActivity(),
        		R.layout.tank_spinner_item, tankIds);
        spinnerAdapter.setDropDownViewResource(R.layout.tank_spinner_dropdown);
        
        //получим спинер
        Spinner spinner = (Spinner) getSherlockActivity().findViewById(R.id.refillSpinner);
        //установим адаптер
        spinner.setAdapter(spinnerAdapter);
        //установим заголовок
        spinner.setPrompt("Title");
        //установим первый выбранный элемент
        spinner.setSelection(0);
        //задаем обработчик события выбора элемента спинера
        spinner.setOnItemSelectedListener(new RefillSpinnerItemSelectedListener(this));
    	super.onActivityCreated(savedInstanceState);
    }
	
	@Override
	protected int getTimeWidgetId(){
		return R.id.refillFullView;
	}

	@Override
	protected IInfoCellBuilder<InfoRefillCell> getCellBuilder() {
		return new InfoRefillCellBuilder();
	}

	@Override
	protected void showDetail(Refill parameter) {
		RefillDialogFragment fragment = new RefillDialogFragment(parameter, 
			R.layout.standart_detail_dialog, new RefillMapClickListener(this, parameter));

        fragment.show(getSherlockActivity().getSupportFragmentManager(), "RefillDialog");
	}

	@Override
	protected void loadParameters() {
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
        detailService.getRefills(carService.getCurrentCar(), startTime, endTime, asyncTaskListener);
	}
	
    @Override
    public void update(List<Refill> result) {
    	//если были получены параметры
        if (result != null) {
        	//сохраним полученный список заправок
        	refills = result;
        	//очистим список
        	parameters.clear();
        	//Создадим новый список, содержащий заправки по указанному баку
        	List<Refill> refillsByTank = new ArrayList<Refill>();
        	int counter = 1;
        	//заполним находя для них id бака который мы выбрали
        	for (Refill refill : refills){
        		if (refill.getTankID() == tankId){
        			//Установим для этого бака его пордковый номер
        			refill.setId(counter);
        			//и добавим ее
        			refillsByTank.add(refill);
        			counter++;
        		}
        	}
        	//Если количество заправок по данному баку >0
        	//считаем суммарную информацию
        	if (refillsByTank.size()>0){
        		List<Refill> summarizeInfo = getSummaryInfo(refillsByTank);
        		for (int i=0; i< summarizeInfo.size(); i++) {
        			refillsByTank.add(0, summarizeInfo.get(i));
        		}
        	}
        	//добавим заправки
        	parameters.addAll(refillsByTank);
            //Уведомим адаптер об изменении
            adapter.notifyDataSetChanged();
        }
        //Если фрагмент привязан к активности
        if (getSherlockActivity() != null){
            //отключим анимацию, не будет бесконечно крутится
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        }
    }

	@Override
	protected List<Refill> getSummaryInfo(List<Refill> refills) {
        //просуммируем все заправки
        Refill collectionRefills = summarizeRefills(refills, Coollection.greaterThan(Integer.valueOf(0)));
        //просуммируем все возмещения
        Refill collectionGrants = summarizeRefills(refills, Coollection.lessThan(Integer.valueOf(0)));
        //Создадим список
        List<Refill> resultCollection = new ArrayList<Refill>();
        //Если есть заправки, добавим в список результат суммирования
        if (collectionRefills != null ) resultCollection.add(collectionRefills);
        //если есть возмещения, добавим в список результат суммирования
        if (collectionGrants != null ) resultCollection.add(collectionGrants);
        return resultCollection;
	}

	/**
	 * Суммирует заправки, объем которых удовлетворяет условию;
	 * если таких заправок нет, возвращает null
	 */
	private static Refill summarizeRefills(List<Refill> refills, Matcher matcher) {
		List<Refill> filtered = Coollection.from(refills).where("getAmount", matcher).all();
		Refill result;
		if (filtered.size() == 0) {
			result = null;
		} else {
			Period duration = new Period(0L);
			double amount = 0.0;
			for (Refill refill : filtered) {
				amount += refill.getAmount();
				duration = duration.plus(refill.getDuration()).normalizedStandard();
			}
			result = new Refill();
			result.setId(-1);
			result.setAmount(amount);
			result.setDuration(duration);
			result.setStartDate(filtered.get(0).getStartDate());
			result.setEndDate(filtered.get(filtered.size() - 1).getEndDate());
			result.setStartAddress("");
			result.setEndAddress("");
		}
		return result;
	}

	@Override
	protected void onClickMapButton(int detailIndex) {
		Refill refill = parameters.get(detailIndex);
		//вызываем метод открыть заправки на карте
		openMap(refill);
	}

	/**
	 * открыть заправки на карте
	 */
	private void openMap(Refill refill) {
		//получим адрес трэка для данного автомобиля
		String trackUrl = mapService.getUrlAddressForTrack(carService.getCurrentCar(), 
				detailService.getStartTime(), detailService.getEndTime());
		//установим текущий url для интерфейса карты
		mapService.setCurrentUrl(trackUrl);
		//создаем намерение открыть активность карты
		Intent intent = new Intent(getSherlockActivity(), MapActivity.class);
		intent.putExtra("ShowTrack", true);
		//если он действительный, путь переходит к его местоположению
		if (refill.getId() > 0){
			intent.putExtra("GoToLocation", true);
			intent.putExtra("Lat", refill.getLatitude());
			intent.putExtra("Lng", refill.getLongitude());
		}
		startActivity(intent);
	}

	@Override
	protected int getFragmentID() {
		return R.layout.detail_refill_fragment;
	}
	
	/**
	 * Установка id бака для заправок
	 */
	public static int setTankId(DetailRefillFragment fragment, int tankid){
		fragment.tankId = tankid;
		return tankid;
	}

	public static List getRefills(DetailRefillFragment fragment){
		return fragment.refills;
	}

	/**
	 * Открывает заправку на карте
	 */
	public static void showRefillOnMap(DetailRefillFragment fragment, Refill refill){
		fragment.openMap(refill);
	}

}
