package com.meltaren.Digicards.Activity.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The company's employees (company admins). Written for real by the company-admin issue.
 */
public class EmployeeList extends AppCompatActivity {
}
