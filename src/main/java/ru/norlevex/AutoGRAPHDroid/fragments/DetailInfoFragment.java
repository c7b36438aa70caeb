package ru.norlevex.AutoGRAPHDroid.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.text.DateFormat;

import org.joda.time.DateTime;

import ru.norlevex.AutoGRAPHDroid.R;
import ru.norlevex.AutoGRAPHDroid.BootStrapper.ServiceLocator;
import ru.norlevex.AutoGRAPHDroid.Dialogs.DatePickerFragment;
import ru.norlevex.AutoGRAPHDroid.Dialogs.TimePickerFragment;
import ru.norlevex.AutoGRAPHDroid.Domain.Car;
import ru.norlevex.AutoGRAPHDroid.Domain.CarGroup;
import ru.norlevex.AutoGRAPHDroid.Domain.ICarService;
import ru.norlevex.AutoGRAPHDroid.Domain.IDetailService;
import ru.norlevex.AutoGRAPHDroid.Domain.IOrganizationService;
import ru.norlevex.AutoGRAPHDroid.Domain.Organization;
import ru.norlevex.AutoGRAPHDroid.Utils.StringFormatter;

import unnamed.DetailInfoCheckedChangeListener;
import unnamed.DetailInfoDateRangeListener;
import unnamed.DetailInfoStartDateSetListener;
import unnamed.DetailInfoStartTimeSetListener;
import unnamed.DetailInfoEndDateSetListener;
import unnamed.DetailInfoEndTimeSetListener;

public class DetailInfoFragment extends SherlockFragment implements View.OnClickListener, IUpdateFragment {

    /**
     * Класс-константа кадра
     */
    private static final String TAG = DetailInfoFragment.class.getName();

    /**
     * Поле даты
     */
    private EditText dateField;

    /**
     * Поле даты из
     */
    private EditText fromDateField;

    /**
     * Поле времени из
     */
    private EditText fromTimeField;

    /**
     * Поле даты по
     */
    private EditText toDateField;

    /**
     * Поле времени по
     */
    private EditText toTimeField;

    /**
     * Поле названия автомобиля
     */
    private TextView carNameView;

    /**
     * Поле названия организации
     */
    private TextView organizationNameView;

    /**
     * Поле группы автомобиля
     */
    private TextView groupNameView;

    /**
     * Поле серийного номера
     */
    private TextView serialView;

    /**
     * Поле адреса
     */
    private TextView addressView;

    /**
     * Поле времени последнего сообщения
     */
    private TextView lastTimeView;

    /**
     * Интерфейс сервиса автомобилей
     */
    private ICarService carService;

    /**
     * Интерфейс сервиса организаций
     */
    private IOrganizationService organizationService;

    /**
     * Интерфейс сервиса параметров
     */
    private IDetailService detailService;

    /**
     * Текущий автомобиль
     */
    private Car car;

    /**
     * Текущая группа автомобиля
     */
    private CarGroup carGroup;

    /**
     * Текущая организация
     */
    private Organization organization;

    /**
     * Переключатель дат
     */
    private CompoundButton editSwitch;

    /**
     * Разметка режима редактирования
     */
    private LinearLayout editLayout;

    /**
     * Разметка, содержащая первую информацию
     */
    private LinearLayout firstInfoLayout;

    /**
     * Разметка, содержащая вторую информацию
     */
    private LinearLayout secondInfoLayout;

    /**
     * Время из
     */
    private DateTime startTime;

    /**
     * Время по
     */
    private DateTime endTime;

    /**
     * Устанавливает время из для кадра
     */
    public static DateTime assignStartTime(DetailInfoFragment fragment, DateTime startTime) {
        fragment.startTime = startTime;
        return startTime;
    }

    /**
     * Передает выбранные времена из и по в сервис параметров
     */
    public static void applyTimes(DetailInfoFragment fragment) {
        fragment.detailService.setStartTime(fragment.startTime);
        fragment.detailService.setEndTime(fragment.endTime);
    }

    /**
     * Устанавливает режим отображения для кадра
     */
    public static void setEditMode(DetailInfoFragment fragment, boolean editMode) {
        fragment.setEditMode(editMode);
    }

    /**
     * Устанавливает время по для кадра
     */
    public static DateTime assignEndTime(DetailInfoFragment fragment, DateTime endTime) {
        fragment.endTime = endTime;
        return endTime;
    }

    /**
     * Обновляет поля дат и времени кадра
     */
    public static void refreshTimeFields(DetailInfoFragment fragment) {
        fragment.updateTimeFields();
    }

    public static DateTime getStartTime(DetailInfoFragment fragment) {
        return fragment.startTime;
    }

    public static DateTime getEndTime(DetailInfoFragment fragment) {
        return fragment.endTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setRetainInstance(true);
        //получим интерфейс сервиса автомобилей
        carService = ServiceLocator.getCarService();
        //получим интерфейс сервиса организаций
        organizationService = ServiceLocator.getOrganizationService();
        //получим интерфейс сервиса параметров
        detailService = ServiceLocator.getDetailService();
        //получим текущий автомобиль
        car = carService.getCurrentCar();
        //получим текущую организацию
        organization = organizationService.getCurrentOrganization();
        //получим текущую группу автомобиля
        carGroup = carService.getCurrentGroup();
        //получим поля информации из интерфейса
        carNameView = (TextView) getSherlockActivity().findViewById(R.id.textIdentAuto);
        organizationNameView = (TextView) getSherlockActivity().findViewById(R.id.textIdentOrganization);
        groupNameView = (TextView) getSherlockActivity().findViewById(R.id.textIdentGroup);
        serialView = (TextView) getSherlockActivity().findViewById(R.id.textIdentSerial);
        addressView = (TextView) getSherlockActivity().findViewById(R.id.textIdentAddress);
        lastTimeView = (TextView) getSherlockActivity().findViewById(R.id.textIdentLastTime);
        //Получим разметки из кадра
        editLayout = (LinearLayout) getSherlockActivity().findViewById(R.id.editSettingsLayout);
        firstInfoLayout = (LinearLayout) getSherlockActivity().findViewById(R.id.firstInfoLayout);
        secondInfoLayout = (LinearLayout) getSherlockActivity().findViewById(R.id.secondInfoLayout);
        //получим переключатель дат
        editSwitch = (CompoundButton) getSherlockActivity().findViewById(R.id.editSwitch);
        //предоставим ему активность
        editSwitch.setChecked(true);
        //И установим значение вида кадра в соответствии с его активностью
        setEditMode(true);

        editSwitch.setOnCheckedChangeListener(new DetailInfoCheckedChangeListener(this));
        //устанавливаем полученные данные в свои представления
        carNameView.setText(car.getName());
        organizationNameView.setText(organization.getName());
        groupNameView.setText((carGroup!=null) ? carGroup.getName() : "");
        serialView.setText(String.valueOf(car.getSerial()));
        //Используем форматгер строк для установки адреса
        StringFormatter.setContext(getSherlockActivity());
        String decoratedAddress = StringFormatter.formatAddress(car.getAddress(), car.getLastAddressDist(), car.getLastAddressSource());
        addressView.setText(decoratedAddress);
        //и времени последнего сообщения
        lastTimeView.setText(StringFormatter.formatLastTime(car.getLastTime()));
        //Получим поля даты и времени
        dateField = (EditText) getSherlockActivity().findViewById(R.id.editDate);
        fromDateField = (EditText) getSherlockActivity().findViewById(R.id.editFromDate);
        fromTimeField = (EditText) getSherlockActivity().findViewById(R.id.editFromTime);
        toDateField = (EditText) getSherlockActivity().findViewById(R.id.editToDate);
        toTimeField = (EditText) getSherlockActivity().findViewById(R.id.editToTime);
        //установим кадр в качестве листнера касаний
        dateField.setOnClickListener(this);
        fromDateField.setOnClickListener(this);
        fromTimeField.setOnClickListener(this);
        toDateField.setOnClickListener(this);
        toTimeField.setOnClickListener(this);
        //отключим для поля даты ввод с клавиатуры
        dateField.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "OnResume");
        update();
    }

    @Override
    public void update() {
        Log.v(TAG, "Update");
        if (detailService != null) {
            startTime = detailService.getStartTime();
            endTime = detailService.getEndTime();
            updateTimeFields();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editDate:
                showDatePicker();
                break;
            case R.id.editFromDate:
                showFromDatePicker();
                break;
            case R.id.editFromTime:
                showFromTimePicker();
                break;
            case R.id.editToDate:
                showToDatePicker();
                break;
            case R.id.editToTime:
                showToTimePicker();
                break;
        }
    }

    /**
     * Устанавливает режим отображения
     */
    private void setEditMode(boolean editMode) {
        //если включен режим редактирования
        if (editMode) {
            //отключим видимость первого и второго мини меню
            firstInfoLayout.setVisibility(View.INVISIBLE);
            secondInfoLayout.setVisibility(View.INVISIBLE);
            //А для меню редактирования установим видимость
            editLayout.setVisibility(View.VISIBLE);
        } else {
            //включим видимость первого и второго мини меню
            firstInfoLayout.setVisibility(View.VISIBLE);
            secondInfoLayout.setVisibility(View.VISIBLE);
            //А для меню редактирования сбросим видимость
            editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Обновляет поля, отображающие даты в параметрах
     */
    private void updateTimeFields() {
        //создаем форматгеры дат и времени
        DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat timeFormatter = DateFormat.getTimeInstance(DateFormat.SHORT);
        //форматируем дату для поля даты
        dateField.setText(dateFormatter.format(startTime.toDate()));
        //для разных полей установим даты или времени
        fromDateField.setText(dateFormatter.format(startTime.toDate()));
        toDateField.setText(dateFormatter.format(endTime.toDate()));
        fromTimeField.setText(timeFormatter.format(startTime.toDate()));
        toTimeField.setText(timeFormatter.format(endTime.toDate()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.full_info_fragment, container, false);
    }

    /**
     * Показать диалог выбора диапазона дат
     */
    public void showDatePicker() {
        // создаем новый фрагмент для диалога
        DatePickerFragment newFragment = new DatePickerFragment(startTime, new DetailInfoDateRangeListener(this));
        newFragment.show(getSherlockActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Показать диалог выбора начальной даты
     */
    public void showFromDatePicker() {
        // Создаем новый фрагмент для диалога
        DatePickerFragment newFragment = new DatePickerFragment(startTime, new DetailInfoStartDateSetListener(this));
        newFragment.show(getSherlockActivity().getSupportFragmentManager(), "FromDatePicker");
    }

    /**
     * Показать диалог выбора начального времени
     */
    public void showFromTimePicker() {
        // Создаем новый фрагмент для диалога
        TimePickerFragment newFragment = new TimePickerFragment(startTime, new DetailInfoStartTimeSetListener(this));
        newFragment.show(getSherlockActivity().getSupportFragmentManager(), "FromTimePicker");
    }

    /**
     * Показать диалог выбора конечной даты
     */
    public void showToDatePicker() {
        // Создаем новый фрагмент для диалога
        DatePickerFragment newFragment = new DatePickerFragment(endTime, new DetailInfoEndDateSetListener(this));
        newFragment.show(getSherlockActivity().getSupportFragmentManager(), "ToDatePicker");
    }

    /**
     * Показать диалог выбора конечного времени
     */
    public void showToTimePicker() {
        // Создаем новый фрагмент для диалога
        TimePickerFragment newFragment = new TimePickerFragment(endTime, new DetailInfoEndTimeSetListener(this));
        newFragment.show(getSherlockActivity().getSupportFragmentManager(), "ToTimePicker");
    }
}
