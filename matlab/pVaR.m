function result = pVaR(returns)
%PVAR Historical value at risk at 95% of each row of periodic returns, as a loss.
if ischar(returns)
    returns = str2num(returns);
end
sorted = sort(returns, 2);
result = -sorted(:, ceil(0.05 * size(returns, 2)));
end
